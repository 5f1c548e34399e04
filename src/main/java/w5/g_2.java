package w5;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's null checks (Intrinsics) under their short names. */
public final class g_2 {
    public static void m(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void j(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void o0(String property) {
        Intrinsics.throwUninitializedPropertyAccessException(property);
    }
}
