/*
 * Stand-in for the ksoap2 library (no registry serves it): only the members this app calls,
 * written from its callers. The SOAP 1.1 envelope that SoapSerializationEnvelope fills.
 */
package org.ksoap2;

public class SoapEnvelope {

    /** SOAP 1.1, the version the app asks for. */
    public static final int VER11 = 110;

    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public final int version;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
