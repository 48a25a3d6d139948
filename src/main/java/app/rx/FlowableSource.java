package app.rx;

import n.c.b;

/**
 * Declares nothing itself. Every member is inherited from b.
 */
public interface FlowableSource<T> extends b<T> {

}
