// Stand-in for mapbox-java's SerializableJsonElement (not served): a Gson JsonElement that java.io
// serialization can carry, written as its JSON text.
package com.mapbox.auto.value.gson;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public final class SerializableJsonElement implements Serializable {
    private transient JsonElement element;

    public SerializableJsonElement(JsonElement element) {
        this.element = element;
    }

    public JsonElement getElement() {
        return element;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeUTF(element.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException {
        element = JsonParser.parseString(in.readUTF());
    }
}
