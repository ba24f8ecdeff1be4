/* Stand-in for the Getui SDK's Factory (not served by any registry): makes an R from three arguments. */
package com.igexin.base.kernel.util.factory;

public interface Factory<A, B, C, R> {
    R create(A a, B b, C c);
}
