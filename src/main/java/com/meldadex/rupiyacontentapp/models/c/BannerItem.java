/*
 * Empty class with no fields or methods; Gson would map nothing into it.
 */
package com.meldadex.rupiyacontentapp.models.c;

public class BannerItem {
}
