// Stand-in for ksoap2-android's SoapFault (no registry here serves ksoap2): a fault the reply carried.
package org.ksoap2;

import java.io.IOException;

/** Left in bodyIn when the service answers with a soap:Fault. */
public class SoapFault extends IOException {
    public final String faultstring;

    public SoapFault(String faultstring) {
        super(faultstring);
        this.faultstring = faultstring;
    }
}
