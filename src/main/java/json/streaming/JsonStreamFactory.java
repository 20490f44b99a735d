/*
 * Creates the adapter parsers and generators above from one shared core factory, whose parser and
 * generator feature masks and root name table configure everything it builds. The constructor
 * clears the AUTO_CLOSE_JSON_CONTENT bit from the generator feature mask before any generator
 * exists. A static mapping turns core tokens into the abstract token enum that the adapters
 * return.
 */
package json.streaming;

import context.AdEventListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.charset.Charset;

import jsonapi.AbstractJsonFactory;
import jsonapi.AbstractJsonGenerator;
import jsonapi.AbstractJsonParser;
import jsonapi.JsonTokenType;

import jsonimpl.NumericParser;
import jsonimpl.ReaderParser;
import jsonimpl.StreamGenerator;

import marker.CoreFactory;
import marker.CoreGenerator;
import marker.CoreToken;

import symbols.LoginFragmentHost;

public final class JsonStreamFactory extends AbstractJsonFactory {
    /**
     * Holds the feature masks and root name table read on every createParser and createGenerator
     * call.
     */
    public final CoreFactory core = new CoreFactory();

    public JsonStreamFactory() {
        super();

        CoreGenerator.Feature disabledFeature = CoreGenerator.Feature.AUTO_CLOSE_JSON_CONTENT;
        // ANDing with the complement of the mask removes only this feature's bit and keeps every
        // other generator feature as it was.
        core.generatorFeatures &= ~disabledFeature.mask;
    }

    /**
     * null passes through as null, and any core token outside the eleven listed kinds maps to
     * NOT_AVAILABLE.
     */
    public static JsonTokenType toJsonToken(CoreToken token) {
        if (token == null) {
            return null;
        }
        switch(token) {
            case START_OBJECT:
                return JsonTokenType.START_OBJECT;
            case END_OBJECT:
                return JsonTokenType.END_OBJECT;
            case START_ARRAY:
                return JsonTokenType.START_ARRAY;
            case END_ARRAY:
                return JsonTokenType.END_ARRAY;
            case FIELD_NAME:
                return JsonTokenType.FIELD_NAME;
            case VALUE_STRING:
                return JsonTokenType.VALUE_STRING;
            case VALUE_NUMBER_INT:
                return JsonTokenType.VALUE_NUMBER_INT;
            case VALUE_NUMBER_FLOAT:
                return JsonTokenType.VALUE_NUMBER_FLOAT;
            case VALUE_TRUE:
                return JsonTokenType.VALUE_TRUE;
            case VALUE_FALSE:
                return JsonTokenType.VALUE_FALSE;
            case VALUE_NULL:
                return JsonTokenType.VALUE_NULL;
            default:
                return JsonTokenType.NOT_AVAILABLE;
        }
    }

    @Override
    public final AbstractJsonParser createParser(String content) throws IOException {
        // A null string is rejected with NullPointerException before any reader or context is
        // created.
        if (content == null) throw new NullPointerException();
        final StringReader reader = new StringReader(content);
        final AdEventListener context = CoreFactory.createContext(reader, true);
        final int features = core.parserFeatures;
        // Bits 0x200 and 0x100 of the current parser feature mask are passed to derive, which
        // builds this parser's name table from the root table.
        final boolean highFlag = (0x200 & features) != 0;
        final boolean lowFlag = (0x100 & features) != 0;
        final LoginFragmentHost names = core.rootNames.derive(highFlag, lowFlag);
    
        // The string path constructs a ReaderParser here, while stream input is handed to the core
        // factory.
        final ReaderParser parser = new ReaderParser(context, features, reader, names);

        return new DelegatingJsonParser(this, parser);
    }

	@Override
	public final AbstractJsonParser createParser(InputStream inputStream) throws IOException {
        // Stream input is passed to the core factory's createParser, which builds the
        // NumericParser that the adapter wraps.
        final NumericParser parser = core.createParser(inputStream);
        
		return new DelegatingJsonParser(this, parser);
	}

    @Override
    public final AbstractJsonParser createParser(InputStream inputStream, Charset charset)
            throws IOException {
        // Unlike the single-argument overload, a null stream is rejected here before the core
        // factory is called.
        if (inputStream == null) throw new NullPointerException();
        final NumericParser parser = core.createParser(inputStream);
        return new DelegatingJsonParser(this, parser);
    }

	@Override
	public final AbstractJsonGenerator createGenerator(ByteArrayOutputStream outputStream, Charset charset)
			throws IOException {
		
        final AdEventListener context = CoreFactory.createContext(outputStream, false);
        // The encoding is set on the context before the generator is constructed from that
        // context.
        context.encoding = 1;
        // The generator receives the generator feature mask as it stands now, including the bit
        // cleared in the constructor.
        final StreamGenerator gen = new StreamGenerator(context, core.generatorFeatures, outputStream);
        
		final DelegatingJsonGenerator jsonGen = new DelegatingJsonGenerator(gen);
        return jsonGen;
	}
}
