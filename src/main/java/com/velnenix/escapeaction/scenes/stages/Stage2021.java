/*
 * Declares Stage2021 as an empty class with no fields, no methods and no declared superclass.
 */
package com.velnenix.escapeaction.scenes.stages;

public class Stage2021 {

}
