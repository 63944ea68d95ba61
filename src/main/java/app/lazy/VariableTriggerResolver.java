/*
 * Turns a variable-trigger template plus JSON data into a concrete VariableTrigger. It resolves
 * "index" as an int expression, with numbers converted to int, and "variable_name" as a string
 * expression. Each resolution combines the template's field with the data's key.
 */
package app.lazy;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONException;
import org.json.JSONObject;

public final class VariableTriggerResolver implements TemplateResolver {
   @Override
   public final Object resolve(
           ParsingContext context,
           EntityTemplate template,
           Object data
   ) throws JSONException {
      VariableTriggerTemplate triggerTemplate = (VariableTriggerTemplate) template;
      JSONObject json = (JSONObject) data;
      Expression index = JsonFieldResolver.resolveExpression(context, triggerTemplate.index, json, "index", TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT);
      Expression variableName = JsonFieldResolver.resolveExpression(context, triggerTemplate.variableName, json, "variable_name", TypeHelpersKt.TYPE_HELPER_STRING);
      // The constructor takes index first, then the variable name, matching the order of
      // resolution.
      return new VariableTrigger(index, variableName);
   }
}
