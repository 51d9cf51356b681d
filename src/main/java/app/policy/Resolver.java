/*
 * Lookup source that resolves a class name or a target within a component into a ResolvedTarget
 * carrying an emitter. EmptyResult is the other ResolveResult subclass and has no fields.
 */
package app.policy;

import components.Component;
import lookup.LookupSource;
import naming.ClassName;
import source.ClassEmitter;
import targets.Target;

public interface Resolver extends LookupSource {
    ResolveResult.ResolvedTarget resolve(ClassName className, Component component);

    ResolveResult.ResolvedTarget resolveTarget(Target target, Component component);

    abstract class ResolveResult {
        public static final class ResolvedTarget extends ResolveResult {
            public ResolvedTarget(ClassEmitter emitter) {
                this.emitter = emitter;
            }

            public final Emitter emitter;
        }

        public static final class EmptyResult extends ResolveResult {
        }
    }
}
