// Stand-in for the Bukkit API's EventHandler (not the real server): marks a listener's handler methods.
package org.bukkit.event;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventHandler {
}
