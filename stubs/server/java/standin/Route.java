/*
 * Stand-in server written for this project: it answers the app's calls on 127.0.0.1 in tests and
 * at the start. Not part of the app.
 */
package standin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a handler method {@code static Reply name(Call c)} and names the path it answers, as the
 * app writes it (relative to the host): "api/unis/Myself/adData",
 * "RuanJieApi/Pay/game?method=PayType" (path plus the method= query value), "api/sms/captcha/get/{mobile}"
 * ({name} matches one path segment, read with Call.pathVar), "mainApi.php/game/getList".
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Route {
    String[] value();
}
