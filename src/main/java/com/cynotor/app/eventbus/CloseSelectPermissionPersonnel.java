/*
 * Has no fields or methods; only its type carries meaning.
 */
package com.cynotor.app.eventbus;

public class CloseSelectPermissionPersonnel {
}
