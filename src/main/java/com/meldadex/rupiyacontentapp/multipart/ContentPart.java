/*
 * Holds one text form field's content type and value for a multipart body.
 */
package com.meldadex.rupiyacontentapp.multipart;

public class ContentPart {
    public String contentType;
    public String value;

    public ContentPart(String contentType, String value) {
        this.contentType = contentType;
        this.value = value;
    }
}
