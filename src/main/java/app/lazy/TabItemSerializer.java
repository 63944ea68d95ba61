/*
 * Reads and writes tab item templates as JSON, with the "div", "title" and "title_click_action"
 * fields. Nested div and click-action values are delegated to the parsers held in the supplied
 * registry. Deserializing merges each field with an optional parent template, and serialize casts
 * and calls writeTabItem.
 */
package app.lazy;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.internal.template.Field;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.ParsingContextKt;
import com.yandex.div.serialization.Serializer;
import com.yandex.div.serialization.TemplateDeserializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class TabItemSerializer implements Serializer, TemplateDeserializer {

   /**
    * Supplies the nested div and click-action parsers, shared by both read and write.
    */
   public final LazyRegistry itemDef;

   public TabItemSerializer(LazyRegistry itemDef) {
      this.itemDef = itemDef;
   }

   public final JSONObject writeTabItem(ParsingContext context, TabItemTemplate value) {
      JSONObject result = new JSONObject();
      JsonFieldParser.writeField(context, result, "div", value.div, itemDef.divParser);
      // The title is written as an expression field with no parser, unlike its two neighbours.
      JsonFieldParser.writeExpressionField(context, result, "title", value.title);
      JsonFieldParser.writeField(context, result, "title_click_action", value.titleClickAction, itemDef.clickActionParser);
      return result;
   }

   @Override
   public final EntityTemplate deserialize(
           ParsingContext context,
           EntityTemplate template,
           Object o
   ) throws JSONException {
      TabItemTemplate parent = (TabItemTemplate) template;
      JSONObject data = (JSONObject) o;
      // The override flag is taken from the caller's context before restricting it. This level may
      // therefore override parent properties, while reads of nested values use the restricted
      // context.
      boolean topLevel = context.getAllowPropertyOverride();
      ParsingContext context1 = ParsingContextKt.restrictPropertyOverride(context);
      // Each field falls back to the parent's matching field when a parent template is given; with
      // no parent, only the data is used.
      Field div = JsonFieldParser.readField(context1, data, "div", topLevel, parent != null ? parent.div : null, itemDef.divParser);
      Field title = JsonFieldParser.readFieldWithExpression(context1, data, "title", TypeHelpersKt.TYPE_HELPER_STRING, topLevel, parent != null ? parent.title : null);
      // Only title_click_action is read as optional; div and title use the non-optional readers.
      Field titleClickAction = JsonFieldParser.readOptionalField(
              context1,
              data,
              "title_click_action",
              topLevel,
              parent != null ? parent.titleClickAction : null,
              itemDef.clickActionParser
      );
      return new TabItemTemplate(div, title, titleClickAction);
   }

   @Override
   public final Object serialize(ParsingContext context, Object value) {
      return writeTabItem(context, (TabItemTemplate) value);
   }
}
