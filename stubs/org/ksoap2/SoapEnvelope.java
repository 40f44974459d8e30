// Stand-in for ksoap2-android's SoapEnvelope (no registry here serves ksoap2): only what the app calls.
package org.ksoap2;

/** A SOAP envelope: the request object going out and the parsed body coming back. */
public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public final int version;
    /** The first element of the reply's Body: a SoapObject, or a SoapFault for a fault. */
    public Object bodyIn;
    public Object bodyOut;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
