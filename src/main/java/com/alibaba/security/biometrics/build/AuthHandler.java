/*
 * Authentication runs through a singly linked chain of handlers: setNext appends to the tail, and
 * authenticate lets each handler whose auth type equals the context's try doAuth, passing the
 * context on until one succeeds or the chain ends. Each handler keeps the last context it
 * processed, which cancel later marks CANCELED along the whole chain.
 */
package com.alibaba.security.biometrics.build;

import com.alibaba.security.biometrics.AuthContext;

public abstract class AuthHandler {
    protected AuthContext authContext;

    /**
     * Subclasses must set a concrete type; while it stays UNKNOWN, matchesAuthType returns false
     * and the handler is always skipped.
     */
    protected AuthContext.AuthType authType = AuthContext.AuthType.UNKNOWN;//处理鉴权类型

    public AuthContext.AuthType getAuthType() {
        return authType;
    }

    protected AuthHandler next;

    protected boolean matchesAuthType(AuthContext ctx) {
        if (getAuthType() != AuthContext.AuthType.UNKNOWN) {
            return authType == ctx.getAuthType();
        }
        return false;
    }

    public void setNext(AuthHandler h) {
        if (h != null) {
            // Walks to the last handler so handlers run in the order they were added; a null
            // argument is ignored.
            AuthHandler handler = this;
            while (handler.next != null) {
                handler = handler.next;
            }
            handler.next = h;
        }
    }

    public AuthHandler getNext() {
        return next;
    }

    protected abstract boolean doAuth(AuthContext context);

    public AuthContext getAuthContext() {
        return authContext;
    }

    public void setAuthContext(AuthContext authContext) {
        this.authContext = authContext;
    }

    /**
     * 取消
     */
    public void cancel() {
        // Only handlers that have processed a context hold one, so the others just forward the
        // cancel.
        if (getAuthContext() != null) {
            getAuthContext().setAuthState(AuthContext.AuthState.CANCELED);
        }
        if (getNext() != null) {
            getNext().cancel();
        }
    }

    /**
     * 认证
     */
    public boolean authenticate(AuthContext ctx) {
        boolean result = false;
        if (matchesAuthType(ctx)) {
            // The context is stored before doAuth runs so that cancel can reach it while
            // processing is under way.
            ctx.setAuthState(AuthContext.AuthState.PROCESSING);
            setAuthContext(ctx);
            result = doAuth(ctx);
        }
        // The state becomes PROCESS_END at the first success, or at the last handler even when it
        // failed or did not match, in which case false is returned.
        if (result || getNext() == null) {
            ctx.setAuthState(AuthContext.AuthState.PROCESS_END);
            return result;
        }
        return getNext().authenticate(ctx);
    }
}
