/*
 * Session wrapper that forwards each write call unchanged to the wrapped DelegateSession. On
 * flush, it also publishes the constant list it was given as an ArrayValue under the items name in
 * a ValueCollector sink.
 */
package app.policy;

import java.util.ArrayList;

import collections.CollectionUtils;
import constants.Constant;
import naming.ClassName;
import naming.Name;
import values.ArrayValue;
import values.LinkValue;

public final class ForwardingSession implements Emitter.Session {
    public final ValueCollector.Sink delegate;
    public final Emitter.Session handler;
    public final Name items;
    public final ArrayList<Constant> key;
    public final Emitter.Session session;

    public ForwardingSession(DelegateSession session, ValueCollector.Sink delegate, Name items, ArrayList<Constant> key) {
        this.session = session;
        this.delegate = delegate;
        this.items = items;
        this.key = key;
        // Handler and session hold the same object: flush goes through session, and the other
        // methods go through handler.
        this.handler = session;
    }

    @Override
    public void flush() {
        session.flush();
        // This runs after the inner flush, so the array reaches the sink only once the wrapped
        // session has flushed. The key list is read here, at flush time, not at construction.
        delegate.putArray(items, new ArrayValue(CollectionUtils.toList(key)));
    }

    @Override
    public void put(Name name, ClassName className, Name entryName) {
        handler.put(name, className, entryName);
    }

    @Override
    public Emitter.NodeWriter beginNode(Name name) {
        return handler.beginNode(name);
    }

    @Override
    public Emitter.Session openChild(ClassName className, Name name) {
        return handler.openChild(className, name);
    }

    @Override
    public void setValue(Object obj, Name name) {
        handler.setValue(obj, name);
    }

    @Override
    public void addLink(Name name, LinkValue link) {
        handler.addLink(name, link);
    }
}
