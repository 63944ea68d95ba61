/*
 * Converts a color variable to and from JSON with the div parsing helpers. toJson writes the name,
 * a fixed type "color" and the value expression, with color ints turned into strings. parse reads
 * back only the name and the value, using the color type helper and the string-to-color converter.
 * The interface methods cast their arguments and delegate to these two static methods.
 */
package app.lazy;

import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class ColorVariableSerializer implements Serializer, Deserializer {
   @Override
   public final Object serialize(ParsingContext context, Object parsed) {
      return toJson(context, (ColorVariable) parsed);
   }

   public static JSONObject toJson(ParsingContext context, ColorVariable value) {
      JSONObject result = new JSONObject();
      JsonPropertyParser.write(context, result, "name", value.name);
      JsonPropertyParser.write(context, result, "type", "color");
      JsonExpressionParser.writeExpression(context, result, "value", value.value, ParsingConvertersKt.COLOR_INT_TO_STRING);
      return result;
   }

   @Override
   public final Object deserialize(ParsingContext context, Object data) throws JSONException {
      return parse(context, (JSONObject) data);
   }

   public static ColorVariable parse(ParsingContext context, JSONObject json) throws JSONException {
      // The "type" key is not read here, so input is not checked against "color".
      String name = (String) JsonPropertyParser.read(context, json, "name");
      Expression value = JsonExpressionParser.readExpression(context, json, "value", TypeHelpersKt.TYPE_HELPER_COLOR, ParsingConvertersKt.STRING_TO_COLOR_INT);
      return new ColorVariable(value, name);
   }
}
