// Stand-in for ksoap2-android's HttpTransportSE (no registry here serves ksoap2): only what the app calls.
package org.ksoap2.transport;

import android.util.Xml;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** POSTs the envelope as SOAP 1.1 and parses the reply's body into envelope.bodyIn. */
public class HttpTransportSE {
    private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    private final String url;
    private final int timeout;

    public HttpTransportSE(String url) {
        this(url, 20000);
    }

    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        byte[] request = ((SoapSerializationEnvelope) envelope).toXml().getBytes(StandardCharsets.UTF_8);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
        connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
        connection.setFixedLengthStreamingMode(request.length);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(request);
        }
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        if (in == null) {
            throw new IOException("HTTP request failed, HTTP status: " + connection.getResponseCode());
        }
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        try (InputStream body = in) {
            body.transferTo(reply);
        }
        connection.disconnect();
        envelope.bodyIn = parseBody(reply.toString(StandardCharsets.UTF_8.name()));
    }

    /** The first element inside soap:Body, as a SoapObject or a SoapFault. */
    private static Object parseBody(String xml) throws IOException, XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(new StringReader(xml));
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() == XmlPullParser.START_TAG && "Body".equals(parser.getName())
                    && SoapEnvelope.ENV.equals(parser.getNamespace())) {
                parser.nextTag();
                if ("Fault".equals(parser.getName())) {
                    Object fault = readElement(parser);
                    String text = fault instanceof SoapObject
                            ? ((SoapObject) fault).getPropertySafelyAsString("faultstring") : String.valueOf(fault);
                    // Only faultstring is kept in this stub; ksoap2's SoapFault also fills
                    // faultcode, faultactor and detail from the fault element.
                    return new SoapFault(text);
                }
                return readElement(parser);
            }
        }
        throw new XmlPullParserException("no soap:Body in the reply");
    }

    /** Reads the element at the parser: children make a SoapObject, text alone a SoapPrimitive. */
    private static Object readElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        String name = parser.getName();
        String namespace = parser.getNamespace();
        boolean nil = "true".equals(parser.getAttributeValue(XSI, "nil"));
        SoapObject object = new SoapObject(namespace, name);
        StringBuilder text = new StringBuilder();
        boolean children = false;
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                String child = parser.getName();
                object.addProperty(child, readElement(parser));
                children = true;
            } else if (parser.getEventType() == XmlPullParser.TEXT) {
                text.append(parser.getText());
            }
        }
        if (nil) {
            return null;
        }
        if (children || text.length() == 0) {
            return object;
        }
        // Every text leaf becomes a SoapPrimitive and any xsi:type attribute is ignored, whereas
        // ksoap2 reads a leaf typed as xsd:int, long, boolean or string into the matching Java
        // value.
        return new SoapPrimitive(text.toString());
    }
}
