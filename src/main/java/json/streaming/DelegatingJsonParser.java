/*
 * Adapts a concrete streaming JSON parser to the abstract parser interface, translating core
 * tokens into the abstract token enum through JsonStreamFactory's static mapping. Most reads
 * forward to the wrapped parser, while the long, BigInteger and BigDecimal accessors work directly
 * on its cached numeric state: a bit mask records which representations of the current number are
 * already valid, the first access parses the number, and later conversions fill in and mark
 * further representations. Narrow integer accessors derive from the int value with their own range
 * checks, and skipChildren walks tokens while counting nesting depth.
 */
package json.streaming;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;

import jsonapi.AbstractJsonFactory;
import jsonapi.AbstractJsonParser;
import jsonapi.JsonTokenType;

import jsonimpl.MinimalParser;
import jsonimpl.NumericParser;

import marker.CoreParser;
import marker.CoreToken;

public final class DelegatingJsonParser extends AbstractJsonParser {
    /**
     * Declared as CoreParser but built from a NumericParser; the numeric accessors, skipChildren
     * and getCurrentName cast it back down and depend on that.
     */
    public final CoreParser parser;
    /**
     * Returned by getFactory so callers can reach the factory that created this parser.
     */
    public final JsonStreamFactory factory;

    public DelegatingJsonParser(JsonStreamFactory factory, NumericParser parser) {
        super();
        this.factory = factory;
        this.parser = parser;
    }

    @Override
    public final void close() throws IOException {
        parser.close();
    }
    
    @Override
    public final short getShortValue() throws IOException {
        // The range is checked on the int value, so 40000 exceeds 32767 and raises the parser's
        // error quoting the number's text.
        final int result = getIntValue();
        if((result < Short.MIN_VALUE) || (result > Short.MAX_VALUE)) {
            throw parser.constructError("Numeric value (" 
                + parser.getText() + ") out of range of Java short");
        }
        return (short)result;
    }

    @Override
    public final byte getByteValue() throws IOException {
        final int result = getIntValue();
        // values up to 255 are accepted and wrap around in the cast
        if((result < Byte.MIN_VALUE) || (result > 255)) {
            throw parser.constructError("Numeric value (" 
                + parser.getText() + ") out of range of Java byte");
        }
        // For example 200 passes the check and the cast turns it into -56.
        return (byte)result;
    }

    @Override
    public final int getIntValue() throws IOException {
        return parser.getIntValue();
    }

    @Override
    public final JsonTokenType nextToken() throws IOException {
        // Each token is converted through the factory's mapping, so a null core token stays null.
        return JsonStreamFactory.toJsonToken(parser.nextToken());
    }

    @Override
    public final float getFloatValue() throws IOException {
        // Narrows the double, so values beyond float range become infinity and extra precision is
        // rounded away.
        return (float)getDoubleValue();
    }

    @Override
    public final double getDoubleValue() throws IOException {
        return parser.getDoubleValue();
    }

    @Override
    public final JsonTokenType getCurrentToken() {
        return JsonStreamFactory.toJsonToken(parser.currentToken);
    }

    @Override
    public final AbstractJsonParser skipChildren() throws IOException {
        final MinimalParser base = (MinimalParser) parser;
        final CoreToken token = base.currentToken;
        // Only a start marker causes skipping; on any other token the method returns without
        // moving.
        if ((token == CoreToken.START_OBJECT)
            || (token == CoreToken.START_ARRAY)) {

            // level counts open containers; for {"a":[1,{}]} starting at the first brace it runs
            // 1, 2, 3, 2, 1, 0 and returns on the final closing brace, which stays the current
            // token.
            int level = 1;

            while (true) {
                CoreToken t = base.nextToken();

                // A null token means input ended inside the container; handleEof is called and the
                // method returns.
                if (t == null) {
                        base.handleEof();
                        return this;
                }

                switch (t) {
                case START_OBJECT:
                case START_ARRAY:
                        ++level;
                        break;
                case END_OBJECT:
                case END_ARRAY:
                        --level;
                        if (level == 0) {
                                return this;
                        }
                        break;
                default: // not interesting
                        break;
                }
            }
        }
        return this;
    }

    @Override
    public final AbstractJsonFactory getFactory() {
        return this.factory;
    }

    @Override
    public final long getLongValue() throws IOException {
        final NumericParser base = (NumericParser) parser;
        // numTypesValid is a bit mask of representations already computed for the current number:
        // 1 int, 2 long, 4 BigInteger, 8 double, 0x10 BigDecimal, each bit meaning the matching
        // number field holds the value.
        final int valid = base.numTypesValid;
        if ((valid & 2) == 0) {
            // Zero means the number has not been parsed yet, so it is parsed first with the long
            // bit as the requested type.
            if (valid == 0) {
                base.parseNumericValue(2);
            }
            final int types = base.numTypesValid;
            // Parsing may already have produced a long; otherwise the long is converted from int,
            // BigInteger, double or BigDecimal, checked in that order.
            if ((types & 2) == 0) {
                if ((types & 1) != 0) {
                    base.numberLong = base.numberInt;
                } else if ((types & 4) != 0) {
                    // A BigInteger outside the long range, such as 2^63, is reported as a long
                    // overflow.
                    if (NumericParser.MIN_LONG_BIG_INTEGER.compareTo(base.numberBigInteger) > 0
                            || NumericParser.MAX_LONG_BIG_INTEGER.compareTo(base.numberBigInteger) < 0) {
                        base.reportLongOverflow();
                        throw null;
                    }
                    base.numberLong = base.numberBigInteger.longValue();
                } else if ((types & 8) != 0) {
                    final double value = base.numberDouble;
                    // The double is compared against the long limits and then truncated by the
                    // cast, so 3.9 becomes 3 and -3.9 becomes -3.
                    if (value < -9.223372036854776E18 || value > 9.223372036854776E18) {
                        base.reportLongOverflow();
                        throw null;
                    }
                    base.numberLong = (long) value;
                } else {
                    // No known representation bit means the numeric state is inconsistent, which
                    // is reported as an internal error.
                    if ((types & 0x10) == 0) {
                        MinimalParser.throwInternal();
                        throw null;
                    }
                    if (NumericParser.MIN_LONG_BIG_DECIMAL.compareTo(base.numberBigDecimal) > 0
                            || NumericParser.MAX_LONG_BIG_DECIMAL.compareTo(base.numberBigDecimal) < 0) {
                        base.reportLongOverflow();
                        throw null;
                    }
                    base.numberLong = base.numberBigDecimal.longValue();
                }
                // Setting the long bit caches the conversion, so the next call returns numberLong
                // directly.
                base.numTypesValid |= 2;
            }
        }
        return base.numberLong;
    }

    @Override
    public final BigInteger getBigIntegerValue() throws IOException {
        final NumericParser base = (NumericParser) parser;
        final int valid = base.numTypesValid;
        // Same scheme as getLongValue with the BigInteger bit 4: parse if nothing is valid, then
        // convert from the best representation available.
        if ((valid & 4) == 0) {
            if (valid == 0) {
                base.parseNumericValue(4);
            }
            final int types = base.numTypesValid;
            if ((types & 4) == 0) {
                // BigDecimal is tried first, then long, int and finally double; decimal sources
                // lose their fraction, so 2.7 becomes 2.
                if ((types & 0x10) != 0) {
                    base.numberBigInteger = base.numberBigDecimal.toBigInteger();
                } else if ((types & 2) != 0) {
                    base.numberBigInteger = BigInteger.valueOf(base.numberLong);
                } else if ((types & 1) != 0) {
                    base.numberBigInteger = BigInteger.valueOf(base.numberInt);
                } else {
                    if ((types & 8) == 0) {
                        MinimalParser.throwInternal();
                        throw null;
                    }
                    // The double passes through BigDecimal.valueOf, which uses its canonical
                    // decimal string, before the fraction is dropped.
                    base.numberBigInteger = BigDecimal.valueOf(base.numberDouble).toBigInteger();
                }
                base.numTypesValid |= 4;
            }
        }
        return base.numberBigInteger;
    }

    @Override
    public final BigDecimal getDecimalValue() throws IOException {
        final NumericParser base = (NumericParser) parser;
        final int valid = base.numTypesValid;
        // Same scheme again with the BigDecimal bit 0x10, so each representation is computed at
        // most once per number.
        if ((valid & 0x10) == 0) {
            if (valid == 0) {
                base.parseNumericValue(16);
            }
            final int types = base.numTypesValid;
            if ((types & 0x10) == 0) {
                if ((types & 8) != 0) {
                    // A double source is rebuilt from the token text rather than from the double,
                    // so "0.1" becomes exactly 0.1 instead of its binary approximation.
                    base.numberBigDecimal = new BigDecimal(base.getText());
                } else if ((types & 4) != 0) {
                    base.numberBigDecimal = new BigDecimal(base.numberBigInteger);
                } else if ((types & 2) != 0) {
                    base.numberBigDecimal = BigDecimal.valueOf(base.numberLong);
                } else {
                    if ((types & 1) == 0) {
                        MinimalParser.throwInternal();
                        throw null;
                    }
                    base.numberBigDecimal = BigDecimal.valueOf(base.numberInt);
                }
                // Marking the BigDecimal bit lets later getDecimalValue calls skip the conversion.
                base.numTypesValid |= 0x10;
            }
        }
        return base.numberBigDecimal;
    }

    @Override
    public final String getText() throws IOException {
        return parser.getText();
    }

    @Override
    public final String getCurrentName() throws IOException {
        final NumericParser base = (NumericParser) parser;
        // For input {"a":{ with the inner START_OBJECT current, the parent context supplies "a".
        final CoreToken token = base.currentToken;
        // on a start marker the name belongs to the enclosing context
        return token != CoreToken.START_OBJECT && token != CoreToken.START_ARRAY
                ? base.parsingContext.currentName
                : base.parsingContext.parent.currentName;
    }

}
