/*
 * Empty object used only as the receiver for the two extension functions in DrawableResources.
 */
package app.drawables

object ComposeSingletons
