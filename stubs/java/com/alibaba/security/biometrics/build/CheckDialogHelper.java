/* Stand-in for Alibaba's face-liveness SDK CheckDialogHelper (not served by any registry): the kind of SupportChecker
   that the checkers of this package implement. */
package com.alibaba.security.biometrics.build;

public interface CheckDialogHelper extends SupportChecker {
}
