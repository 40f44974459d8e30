// Stand-in for ksoap2-android's SoapPrimitive (no registry here serves ksoap2): a leaf of the reply.
package org.ksoap2.serialization;

/** An element of the reply that holds text only; toString() is that text. */
public class SoapPrimitive {
    private final String value;

    public SoapPrimitive(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
