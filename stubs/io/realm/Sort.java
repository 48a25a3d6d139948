// Stand-in for Realm Java (io.realm.Sort): the order of a query's sort.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
