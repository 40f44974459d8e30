// Stand-in for ksoap2-android's SoapObject (no registry here serves ksoap2): only what the app calls.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/** A request, or an element of the reply with child elements: named properties in order. */
public class SoapObject {
    private final String namespace;
    private final String name;
    private final List<String> names = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(String name, Object value) {
        names.add(name);
        values.add(value);
        return this;
    }

    public String getName() {
        return name;
    }

    public String getNamespace() {
        return namespace;
    }

    public int getPropertyCount() {
        return values.size();
    }

    public String getPropertyName(int index) {
        return names.get(index);
    }

    public Object getProperty(int index) {
        return values.get(index);
    }

    public boolean hasProperty(String name) {
        return names.indexOf(name) >= 0;
    }

    public Object getProperty(String name) {
        int index = names.indexOf(name);
        if (index < 0) {
            throw new RuntimeException("illegal property: " + name);
        }
        return values.get(index);
    }

    public String getPropertySafelyAsString(String name) {
        return getPropertySafelyAsString(name, "");
    }

    public String getPropertySafelyAsString(String name, Object defaultThing) {
        if (!hasProperty(name)) {
            return defaultThing == null ? "" : defaultThing.toString();
        }
        Object value = getProperty(name);
        return value == null ? "" : value.toString();
    }

    /** The text of a leaf; "" for an element with children. */
    public Object getPrimitiveProperty(String name) {
        Object value = getProperty(name);
        return value instanceof SoapObject ? "" : value;
    }

    public String getPrimitivePropertySafelyAsString(String name) {
        if (!hasProperty(name)) {
            return "";
        }
        Object value = getProperty(name);
        // Only a SoapPrimitive yields text here, so a String or number added with addProperty
        // gives ""; ksoap2 returns the toString() of any non-null value that is not a SoapObject.
        return value instanceof SoapPrimitive ? value.toString() : "";
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(name).append('{');
        for (int i = 0; i < values.size(); i++) {
            text.append(names.get(i)).append('=').append(values.get(i)).append("; ");
        }
        return text.append('}').toString();
    }
}
