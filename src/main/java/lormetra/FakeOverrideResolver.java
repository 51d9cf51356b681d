/*
 * Receives descriptors through the m_2 base. r0 passes each descriptor and a callback to n_2.r,
 * then records the descriptor in the collected set. T0 links a descriptor to the descriptors it
 * overrides, and b1 only checks its arguments, so conflicts are dropped. Each entry point rejects
 * a null descriptor by calling throwIllegalArgument, which always throws.
 */
package lormetra;

import kotlin.Unit;

import dj.b_2;

import fk.m_2;
import fk.n_2;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.functions.Function1;

import pk.s_2;

/**
 * Collects fake overrides into a set and passes each one to the handler; conflicts are ignored.
 */
public final class FakeOverrideResolver extends m_2 {
    public final s_2 handler;
    /**
     * When true, T0 calls y0 only on descriptors of kind FAKE_OVERRIDE; when false, it calls y0 on
     * every descriptor.
     */
    public final boolean fakeOverridesOnly;
    /**
     * Holds the caller's LinkedHashSet itself, so additions made in r0 show up in that set, kept
     * in insertion order, with duplicates ignored.
     */
    public final Set<b_2> collected;

    public FakeOverrideResolver(s_2 handler,
                                LinkedHashSet<b_2> classDescriptor,
                                boolean fakeOverridesOnly) {
        this.handler = handler;
        collected = classDescriptor;
        this.fakeOverridesOnly = fakeOverridesOnly;
    }

    @Override
    public void T0(b_2 fakeOverride,
                                     Collection<? extends b_2> overridden) {
        if (fakeOverride == null) {
            throwIllegalArgument(3);
        }
        // Skips y0 only when fakeOverridesOnly is set and the kind is not FAKE_OVERRIDE.
        if (!(fakeOverridesOnly && fakeOverride.getKind() != b_2.a_2.FAKE_OVERRIDE)) {
            fakeOverride.y0(overridden);
        }
    }

    @Override
    public void b1(b_2 fromSuper, b_2 fromCurrent) {
        if (fromSuper == null) {
            throwIllegalArgument(1);
        }
        if (fromCurrent == null) {
            throwIllegalArgument(2);
        }
    }

    @Override
    public final void r0(b_2 descriptor) {
        if (descriptor == null) {
            throwIllegalArgument(0);
        }

        // The callback passes each non-null descriptor it receives to handler.a and throws on
        // null.
        n_2.r(descriptor, new Function1() {
            @Override
            public final Object invoke(Object o) {
                b_2 descriptor = (b_2) o;
                if (descriptor == null) {
                    String message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null",
                            "descriptor",
                            "kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils$1$1",
                            "invoke");
                    throw new IllegalArgumentException(message);
                }
                handler.a(descriptor);
                // The callback returns Unit.INSTANCE whatever its input.
                return Unit.INSTANCE;
            }
        });

        // Runs only after n_2.r returns, so a descriptor whose callback throws is never collected.
        collected.add(descriptor);
    }

    /**
     * Always throws IllegalArgumentException. Indexes 1 to 4 pick their own parameter name, and
     * any other index falls into case 0's message.
     */
    public static void throwIllegalArgument(int parameterIndex) {
        String format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
        switch (parameterIndex) {
            default:
            case 0: format = String.format(format, "fakeOverride", "kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils$1", "addFakeOverride");
            break;
            case 1: format = String.format(format, "fromSuper", "kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils$1", "conflict");
            break;
            case 2: format = String.format(format, "fromCurrent", "kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils$1", "conflict");
            break;
            case 3: format = String.format(format, "member", "kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils$1", "setOverriddenDescriptors");
            break;
            case 4: format = String.format(format, "overridden", "kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils$1", "setOverriddenDescriptors");
            break;
        }

        throw new IllegalArgumentException(format);
    }
}
