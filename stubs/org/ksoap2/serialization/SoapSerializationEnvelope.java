// Stand-in for ksoap2-android's SoapSerializationEnvelope (no registry here serves ksoap2): only what the app calls.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

/** Writes the request as SOAP 1.1 and reads the reply's body into nested SoapObjects. */
public class SoapSerializationEnvelope extends SoapEnvelope {
    /** .NET style: the method element carries the namespace as its default one, children unprefixed. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The whole request document. */
    public String toXml() {
        SoapObject request = (SoapObject) bodyOut;
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<v:Envelope xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\"")
                .append(" xmlns:d=\"http://www.w3.org/2001/XMLSchema\" xmlns:v=\"").append(ENV).append("\">")
                .append("<v:Header /><v:Body>");
        if (dotNet) {
            xml.append('<').append(request.getName()).append(" xmlns=\"").append(request.getNamespace()).append("\">");
        } else {
            xml.append("<n0:").append(request.getName()).append(" xmlns:n0=\"").append(request.getNamespace()).append("\">");
        }
        for (int i = 0; i < request.getPropertyCount(); i++) {
            String name = request.getPropertyName(i);
            Object value = request.getProperty(i);
            xml.append('<').append(name);
            if (value == null) {
                xml.append(" i:null=\"true\" />");
                continue;
            }
            xml.append(" i:type=\"d:").append(typeOf(value)).append("\">")
                    .append(escape(value.toString())).append("</").append(name).append('>');
        }
        xml.append(dotNet ? "</" : "</n0:").append(request.getName()).append('>');
        return xml.append("</v:Body></v:Envelope>").toString();
    }

    private static String typeOf(Object value) {
        if (value instanceof Integer) return "int";
        if (value instanceof Long) return "long";
        if (value instanceof Boolean) return "boolean";
        if (value instanceof Double || value instanceof Float) return "double";
        // Any other value, a nested SoapObject included, is labelled string and written as its
        // toString() text, where ksoap2 writes a nested SoapObject as child elements.
        return "string";
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
