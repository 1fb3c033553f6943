/*
 * Identifies a downloadable model by name and carries fresh path, query and store configuration
 * objects for the model base class. Equality and hashing use the raw name, while getModelName and
 * getVersion use its English lower-case form.
 */
package feature.hrtf;

import android.text.TextUtils;

import app.media.FontFileManager;
import app.sync.AppUtil;
import cache.DebugTrace;
import model.BaseModel;
import version.ModelVersions;

import java.util.Locale;
import java.util.Objects;

public final class ModelKey extends BaseModel {
    public final AppUtil buffer;
    public final DebugTrace stats;
    public final FontFileManager counters;
    public final String name;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ModelKey)) {
            return false;
        }
        ModelKey base36ToModelKey = (ModelKey) obj;
        // A key with a null name equals only itself, because the identity check above runs first.
        if (name != null) {
            return TextUtils.equals(name, base36ToModelKey.name);
        }
        return false;
    }

    public ModelKey(String str) {
        this.buffer = new AppUtil();
        this.stats = new DebugTrace();
        this.counters = new FontFileManager();
        this.name = str;
    }

    @Override
    public final DebugTrace getPathConfig() {
        return this.stats;
    }

    @Override
    public final AppUtil getQueryConfig() {
        return this.buffer;
    }

    @Override
    public final FontFileManager getStoreConfig() {
        return this.counters;
    }

    @Override
    public final String getModelName() {
        // Locale.ENGLISH keeps lower-casing independent of the device locale. As a result,
        // "IMEDIA_VR_HRTF" and "imedia_vr_hrtf" give the same model name but are unequal keys. A
        // null name throws here.
        String str = this.name;
        Locale locale = Locale.ENGLISH;
        return str.toLowerCase(locale);
    }

    @Override
    public final String getVersion() {
        return ModelVersions.getVersionName(getModelName());
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(this.name);
    }
}
