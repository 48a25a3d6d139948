package app.rx;

import org.reactivestreams.Publisher;

/**
 * Declares nothing itself. Every member is inherited from Publisher.
 */
public interface FlowableSource<T> extends Publisher<T> {

}
