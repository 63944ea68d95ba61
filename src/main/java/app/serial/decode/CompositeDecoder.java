/*
 * Declares readers for the elements of a structured value, each taking a descriptor and an element
 * index. It also declares decodeElementIndex, endStructure and getSerializersModule. The char,
 * byte, short and inline readers take a PanelEntity, where the others take a SerialDescriptor.
 * getSerializersModule returns a CueTrack.
 */
package app.serial.decode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;

import app.serial.core.PanelEntity;

import app.game.CueTrack;

public interface CompositeDecoder {
    /**
     * The deserializer builds the element's value, and previousValue carries any value already
     * held for that index.
     */
    Object decodeSerializableElement(SerialDescriptor descriptor, int index, KSerializer deserializer, Object previousValue);

    double decodeDoubleElement(SerialDescriptor descriptor, int index);

    /**
     * Same inputs as decodeSerializableElement, for elements whose value may be null.
     */
    Object decodeNullableSerializableElement(SerialDescriptor descriptor, int index, KSerializer deserializer, Object previousValue);

    CueTrack getSerializersModule();

    void endStructure(SerialDescriptor descriptor);

    char decodeCharElement(PanelEntity descriptor, int index);

    long decodeLongElement(SerialDescriptor descriptor, int index);

    int decodeIntElement(SerialDescriptor descriptor, int index);

    String decodeStringElement(SerialDescriptor descriptor, int index);

    byte decodeByteElement(PanelEntity descriptor, int index);

    Decoder decodeInlineElement(PanelEntity descriptor, int index);

    int decodeElementIndex(SerialDescriptor descriptor);

    float decodeFloatElement(SerialDescriptor descriptor, int index);

    short decodeShortElement(PanelEntity descriptor, int index);

    boolean decodeBooleanElement(SerialDescriptor descriptor, int index);
}
