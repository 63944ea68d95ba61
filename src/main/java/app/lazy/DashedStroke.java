/*
 * Writes a dashed stroke as JSON holding only the "type" key set to "dashed". It uses the built-in
 * parsing context, so it needs no caller-supplied context.
 */
package app.lazy;

import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class DashedStroke implements JSONSerializable, JsonTemplate {

   @Override
   public final JSONObject writeToJSON() {
      // makes sure the lazily created stroke parser exists
      BuiltInParserKt.getBuiltInParserComponent().strokeParser.getValue();
      // The built-in context is fetched after the stroke parser is forced.
      ParsingContext context = BuiltInParserKt.getBuiltInParsingContext();
      JSONObject result = new JSONObject();
      JsonPropertyParser.write(context, result, "type", "dashed");
      return result;
   }
}
