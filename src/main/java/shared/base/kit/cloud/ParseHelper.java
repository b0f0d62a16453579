package shared.base.kit.cloud;

import com.parse.Parse;
import com.parse.ParseObject;
import com.parse.SaveCallback;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import app.lib.base.util.AppUtils;
import common.base.core.util.AppContext;
import lib.core.base.data.annotation.Table;

/**
 * Saves beans to the backend through the Parse client. A bean's {@link Table} name is the Parse
 * class; its public fields that are not null are the object's fields. The client is set up on the
 * first save from the manifest meta-data parse_server_url and parse_application_id.
 */
public class ParseHelper {
    private static final String META_SERVER_URL = "parse_server_url";
    private static final String META_APPLICATION_ID = "parse_application_id";

    private static boolean initialized;

    /**
     * Saves in the background; the callback runs on the main thread with null on success.
     */
    public static void save(Object bean, SaveCallback callback) {
        initialize();
        ParseObject object = new ParseObject(bean.getClass().getAnnotation(Table.class).name());
        for (Field field : bean.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                Object value = field.get(bean);
                if (value != null) {
                    object.put(field.getName(), value);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        object.saveInBackground(callback);
    }

    private static synchronized void initialize() {
        if (initialized) {
            return;
        }
        Parse.initialize(new Parse.Configuration.Builder(AppContext.get())
                .applicationId(AppUtils.getMetaData(META_APPLICATION_ID))
                .server(AppUtils.getMetaData(META_SERVER_URL))
                .build());
        initialized = true;
    }
}
