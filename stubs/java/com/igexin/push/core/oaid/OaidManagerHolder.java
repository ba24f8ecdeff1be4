/* Stand-in for the Getui SDK's OaidManagerHolder (not served by any registry): holds the single OaidManager. */
package com.igexin.push.core.oaid;

class OaidManagerHolder {
    static final OaidManager instance = new OaidManager();
}
