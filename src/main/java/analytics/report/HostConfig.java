package analytics.report;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.URLUtil;

import app.download.HexChars;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;

/**
 * Holds the report settings of two types and accepts a URL into one of them only after a host check.
 */
public final class HostConfig {
    public final ReportSettings primaryStore;

    public final ReportSettings secondaryStore;

    public Context appContext;

    public String address;

    /**
     * Stores the URL in the store selected by type (0 or 1). The URL is kept only when checking is
     * switched off or its https host matches one of the hashed trusted domains; otherwise an empty
     * string is stored.
     */
    public final void setDomain(int type, String url) {
        boolean trusted;
        // When AnalyticsDebugSwitch.flag is set, every URL is accepted without a host check.
        if (AnalyticsDebugSwitch.flag) {
            trusted = true;
        } else {
            trusted = false;
            for (String hashedDomain : HexChars.KNOWN_HASHES) {
                String host = null;
                if (!TextUtils.isEmpty(url)) {
                    try {
                        // Only network URLs that do not start with "http:" yield a host. Plain
                        // http or a malformed URI leaves host null, so the URL is rejected.
                        if (URLUtil.isNetworkUrl(url) && !url.toLowerCase(Locale.US).startsWith("http:")) {
                            host = new URI(url).getHost();
                        }
                    } catch (URISyntaxException e) {
                        e.getMessage();
                    }
                } else {
                    host = url;
                }
                if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(hashedDomain)) {
                    // last two labels of the host, e.g. "example.com"
                    String domain;
                    if (!TextUtils.isEmpty(host)) {
                        String[] parts = host.split("\\.");
                        // A single-label host such as "localhost" gives an empty domain and can
                        // never match.
                        if (parts.length < 2) {
                            domain = "";
                        } else {
                            domain = parts[parts.length - 2] + "." + parts[parts.length - 1];
                        }
                    } else {
                        domain = host;
                    }
                    if (!TextUtils.isEmpty(domain)) {
                        // An exact match of the whole host's hash is enough on its own.
                        if (hashedDomain.equals(HexChars.sha256Hex(host))) {
                            trusted = true;
                            break;
                        } else if (hashedDomain.equals(HexChars.sha256Hex(domain))) {
                            try {
                                // For "api.example.com" with domain "example.com" the prefix is
                                // "api.". It must end with a dot and hold only letters, digits,
                                // dots and hyphens.
                                String prefix = host.substring(0, host.length() - domain.length());
                                if (prefix.endsWith(".") && prefix.matches("^[A-Za-z0-9.-]+$")) {
                                    trusted = true;
                                    break;
                                }
                            } catch (IndexOutOfBoundsException e2) {
                                e2.getMessage();
                            } catch (Exception e3) {
                                e3.getMessage();
                            }
                        }
                    }
                }
            }
        }
        // A rejected URL overwrites the store with "" rather than keeping the previous value.
        if (!trusted) {
            url = "";
        }
        ReportSettings settings;
        switch (type) {
            case 0:
                settings = this.primaryStore;
                break;
            case 1:
                settings = this.secondaryStore;
                break;
            // Types other than 0 or 1 leave both stores unchanged.
            default:
                return;
        }
        settings.endpoint = url;
    }

    public HostConfig(Context context) {
        // A null context leaves appContext null.
        if (context != null) {
            this.appContext = context.getApplicationContext();
        }
        this.primaryStore = new ReportSettings();
        this.secondaryStore = new ReportSettings();
    }
}
