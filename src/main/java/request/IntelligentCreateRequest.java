package request;

import app.net.request.SimpleRequest;

/**
 * Asks which abilities of an intelligent service (serviceCode, e.g. "seperation") are offered:
 * for separation, the instruments that can be taken out of a clip.
 */
public final class IntelligentCreateRequest extends SimpleRequest {
    public String serviceCode;

    public IntelligentCreateRequest() {
        super("/v1/audioeditor/separation/instruments");
    }
}
