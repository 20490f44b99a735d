/*
 * Adapts the abstract JSON generator interface to a concrete streaming generator by forwarding
 * every write, flush and close call unchanged to the wrapped instance. Objects, arrays, field
 * names and scalar values pass straight through, so nesting and ordering checks are whatever the
 * wrapped generator applies. Enabling pretty printing is the one call that does more, installing
 * an indenting printer on the wrapped generator.
 */
package json.streaming;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;

import jsonapi.AbstractJsonGenerator;

import jsonimpl.BaseGenerator;
import jsonimpl.StreamGenerator;

import marker.CoreGenerator;

import prettyprint.IndentingPrinter;

public final class DelegatingJsonGenerator extends AbstractJsonGenerator {

    /**
     * Declared as CoreGenerator but always built from a StreamGenerator; enablePrettyPrint relies
     * on it also being a BaseGenerator.
     */
    public final CoreGenerator jsonGen;

    public DelegatingJsonGenerator(StreamGenerator generator) {
        super();
        jsonGen = generator;
    }

    @Override
    public final void writeNumber(int pos) throws IOException {
        // Despite its name, pos is the integer value that is written.
        jsonGen.writeNumber(pos);
    }

    @Override
    public final void writeStartObject() throws IOException {
        jsonGen.writeStartObject();
    }

    @Override
    public final void writeEndObject() throws IOException {
        jsonGen.writeEndObject();
    }

    @Override
    public final void writeFieldName(String name) throws IOException {
        jsonGen.writeFieldName(name);
    }

    @Override
    public final void writeString(String value) throws IOException {
        jsonGen.writeString(value);

    }

    @Override
    public final void writeNumber(long value) throws IOException {
        jsonGen.writeNumber(value);
    }

    @Override
    public final void writeNumber(float value) throws IOException {
        jsonGen.writeNumber(value);
    }

    @Override
    public final void writeNumber(double value) throws IOException {
        jsonGen.writeNumber(value);
    }

    @Override
    public final void writeNumber(BigInteger value) throws IOException {
        jsonGen.writeNumber(value);
    }

    @Override
    public final void writeNumber(BigDecimal value) throws IOException {
        jsonGen.writeNumber(value);
    }

    @Override
    public final void writeBoolean(boolean value) throws IOException {
        jsonGen.writeBoolean(value);
    }

    @Override
    public final void writeEndArray() throws IOException {
        jsonGen.writeEndArray();
    }

    @Override
    public final void writeStartArray() throws IOException {
        jsonGen.writeStartArray();
    }

    @Override
    public final void writeNull() throws IOException {
        jsonGen.writeNull();
    }

    @Override
    public final void enablePrettyPrint() throws IOException {
        // The cast throws ClassCastException if the wrapped generator is not a BaseGenerator.
        CoreGenerator generator = (BaseGenerator) jsonGen;
        generator.prettyPrinter = new IndentingPrinter();
    }

    @Override
    public final void close() throws IOException {
        jsonGen.close();
    }

    @Override
    public final void flush() throws IOException {
        jsonGen.flush();
    }
}
