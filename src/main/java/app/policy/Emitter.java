/*
 * Contract for an emitter that accepts payloads, exposes its config, location and root class name,
 * and takes a callback. Sessions and node writers form a nested writing API, and each can open the
 * other.
 */
package app.policy;

import config.EmitterConfig;
import naming.ClassName;
import naming.Name;
import source.SourceElement;
import values.LinkValue;

public interface Emitter {
    void emit(Payload payload);

    EmitterConfig getConfig();

    void setCallback(Callback callback);

    String getLocation();

    interface NodeWriter {
        void finish();

        void writeMeta(LinkValue link);

        void writeEntry(ClassName className, Name name);

        Session openEntry(ClassName className);

        void writeValue(Object obj);
    }

    interface Session {
        void flush();

        void put(Name name, ClassName className, Name entryName);

        NodeWriter beginNode(Name name);

        Session openChild(ClassName className, Name name);

        void setValue(Object obj, Name name);

        void addLink(Name name, LinkValue link);
    }

    /**
     * CallbackAdapter implements this by forwarding openSession to a continuation.
     */
    interface Callback {
        void onAttach();

        Session openSession(ClassName className, SourceElement source);
    }

    ClassName getRoot();
}
