/*
 * Emitter callback that does nothing on attach and opens each session by delegating to the stored
 * continuation. It passes along the class name, the source element and the request list it was
 * built with.
 */
package app.policy;

import java.util.ArrayList;

import naming.ClassName;
import source.SourceElement;

public final class CallbackAdapter implements Emitter.Callback {
    public CallbackAdapter(Continuation<Object, Continuation.Holder<Object>> continuation, ArrayList<Object> requests) {
        this.continuation = continuation;
        this.requests = requests;
    }

    public final Continuation<Object, Continuation.Holder<Object>> continuation;

    @Override
    public void onAttach() {
    }

    @Override
    public Emitter.Session openSession(ClassName className, SourceElement source) {
        return continuation.createSession(className, source, requests);
    }

    /**
     * The same list object is handed to every session this adapter opens.
     */
    public final ArrayList<Object> requests;
}
