/*
 * SAX callbacks that collect each response element into a map from innermost tag name to its text,
 * stored under the text of that response's uid element. startElement pushes each local name and
 * endElement pops it, so characters files text under the innermost open tag. When a response
 * element closes, its map goes into the shared ResponseBuffer and both per-response collectors are
 * replaced. startDocument swaps in a new buffer, so an earlier parse's results are not carried
 * over.
 */
package app.network2;

import java.util.HashMap;
import java.util.LinkedList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class XmlResponseHandler extends DefaultHandler {
    public ResponseBuffer parsedData = new ResponseBuffer();
    public final LinkedList<String> tagStack = new LinkedList();

    public XmlResponseHandler() {
    }

    @Override
    public final void startDocument() throws SAXException {
        this.parsedData = new ResponseBuffer();
    }

    @Override
    public final void characters(char[] ch, int start, int length) {
        String data = new String(ch, start, length);
        ResponseBuffer responseBuffer = this.parsedData;
        // Whitespace between child tags is recorded too, under the enclosing tag's name.
        String tagName = (String) this.tagStack.peek();
        responseBuffer.getClass();
        if (tagName.equals("uid")) {
            responseBuffer.uidBuilder.append(data);
        }
        // A parser may split one text node into several calls, and a tag repeated within one
        // response reuses its key, so text is appended: chunks 'ab' then 'c' give 'abc'.
        if (responseBuffer.currentValues.containsKey(tagName)) {
            responseBuffer.currentValues.put(tagName, ((String) responseBuffer.currentValues.get(tagName)) + data);
        } else {
            responseBuffer.currentValues.put(tagName, data);
        }
    }

    @Override
    public final void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
        this.tagStack.addFirst(localName);
    }

    @Override
    public final void endElement(String uri, String localName, String name) {
        this.tagStack.removeFirst();
        if (localName.equals("response")) {
            ResponseBuffer responseBuffer = this.parsedData;
            String uid = responseBuffer.uidBuilder.toString();
            HashMap<String, String> map = responseBuffer.currentValues;
            if (map != null) {
                responseBuffer.responses.put(uid, map);
            }
            // Fresh collectors keep the next response's uid and values apart from this one's.
            responseBuffer.uidBuilder = new StringBuilder();
            responseBuffer.currentValues = new HashMap<>();
        }
    }

    @Override
    public final void endDocument() throws SAXException {
    }
}
