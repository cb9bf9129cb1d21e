// Stand-in for FML's @SubscribeEvent marker (cpw.mods.fml.common.eventhandler.SubscribeEvent): only what the mod and the event bus use.
package cpw.mods.fml.common.eventhandler;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SubscribeEvent {
}
