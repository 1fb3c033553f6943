// Stand-in for the OAID library's exception (com.github.gzuliyujiang:oaid is not on Maven Central).
package com.github.gzuliyujiang.oaid;

public class OAIDException extends Exception {
    public OAIDException(String message) {
        super(message);
    }

    public OAIDException(Throwable cause) {
        super(cause);
    }
}
