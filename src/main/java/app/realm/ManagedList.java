package app.realm;

import io.realm.internal.OsList;

/**
 * Index based operations on an {@link OsList}; element handling is left to subclasses.
 *
 * @param <T> Type of the element object in the list.
 */
public abstract class ManagedList<T> {

    public OsList osList;

    // api methods.

    /**
     * @see java.util.List#size()
     */
    public final int size() {
        // The native size is a long. Values at or above Integer.MAX_VALUE are clamped so they fit
        // the int that List expects.
        long size = osList.size();

        if (size >= Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        } else {
            return (int) size;
        }
    }

    /**
     * Adds {@code element} object to the end of the list.
     *
     * @param element the object to be added
     * @see java.util.List#add(Object)
     */
    public final void add(Object element) {
        // checkValue runs before anything else, so it must accept null when the list allows null.
        // A null goes to appendNull and is never passed to addValue.
        checkValue(element);
        if (element == null) {
            appendNull();
        } else {
            addValue(element);
        }
    }

    /**
     * Inserts the specified {@code element} at the specified location {@code index}.
     *
     * @param index the index at which to insert.
     * @param element the element to insert.
     * @see java.util.List#add(int, Object)
     */
    public final void insert(int index, Object element) {
        checkValue(element);
        if (element == null) {
            insertNull(index);
        } else {
            insertValue(index, element);
        }
    }

    /**
     * Appends {@code null} to the end of the list.
     */
    public final void appendNull() {
        osList.addNull();
    }

    /**
     * Replaces the element at the specified location with the new object.
     *
     * @param index the index of the object to replace.
     * @param newObject the new object to set at the given index.
     * @return the old object previously in this index.
     * @see java.util.List#set(int, Object)
     */
    public final T set(int index, Object newObject) {
        checkValue(newObject);
        // The old value is read before it is replaced, so the caller gets what was stored there. A
        // null newObject goes to setNull instead of setValue.
        T osObject = getValue(index);
        if (newObject == null) {
            setNull(index);
        } else {
            setValue(index, newObject);
        }
        return osObject;
    }

    /**
     * Removes the element from the given index.
     *
     * @param index the index of the object to remove.
     * @see java.util.List#remove(int)
     */
    public final void removeAt(int index) {
        osList.remove(index);
    }

    /**
     * Forwards to the underlying list.
     */
    public final void deleteLast() {
        osList.deleteLast();
    }

    /**
     * Returns the state reported by the underlying list.
     */
    public final boolean isLoaded() {
        return osList.isValid();
    }

    /**
     * Deletes the element at the specified position in the list.
     *
     * @param index the index of the element to be deleted.
     */
    public final void delete(int index) {
        osList.delete(index);
    }

    // internal methods.

    /**
     * Checks the element which is going to add/insert/replace.
     *
     * @param element element the element which is going to add/insert/replace.
     */
    public abstract void checkValue(Object element);

    /**
     * Appends the element to the end of the list.
     *
     * @param value element which is appends to the end of the list. This will not be {@code null}.
     */
    public abstract void addValue(Object value);

    /**
     * Gets the element at the specific index in the list.
     *
     * @param index the index of the item which will be retrieved.
     * @return the element at the index.
     */
    public abstract T getValue(int index);

    /**
     * Inserts the element at the specific position in the list.
     *
     * @param position where the element will be inserted to.
     * @param value the item which will be inserted to the list. This will not be {@code null}.
     */
    public abstract void insertValue(int position, Object value);

    /**
     * Replaces the element at the specific position in the list.
     *
     * @param position the position of the old item which will be replaced.
     * @param value the new element which will replace the old element. This will not be {@code
     * null}.
     * @see #setNull(int) setNull(int) if {@code value == null}.
     */
    public abstract void setValue(int position, Object value);

     /**
     * Inserts {@code null} at the given position.
     *
     * @see #insertValue(int, Object)
     */
    public void insertNull(int pos) {
        osList.insertNull(pos);
    }

    /**
     * Remove the existing value and set it to {@code null}.
     *
     * @see #setValue(int, Object)
     */
    public void setNull(int pos) {
        osList.setNull(pos);
    }
}
