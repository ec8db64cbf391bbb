/*
 * Reads an installed icon pack. The constructor loads the pack's resources, and parse walks its
 * appfilter XML and collects one IconPackEntry per item tag whose drawable exists. Callers must
 * call parse before getEntries, or the list stays empty.
 */
package com.google.android.gms.dynamic;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Reads an installed icon pack: its res/xml/appfilter.xml maps components to drawables.
 */
public class IconPackReader {
    public String pack;
    public Resources resources;
    public ArrayList<IconPackEntry> entries = new ArrayList<>();

    /**
     * Throws NameNotFoundException when no package with this name is installed.
     */
    public IconPackReader(Context context, String pack) throws PackageManager.NameNotFoundException {
        this.pack = pack;
        resources = context.getPackageManager().getResourcesForApplication(pack);
    }

    /**
     * Parses the appfilter; entries whose drawable the pack lacks are skipped.
     */
    public void parse() throws XmlPullParserException, IOException {
        // The appfilter resource is looked up by name in the pack's xml resources.
        XmlResourceParser parser = resources.getXml(resources.getIdentifier("appfilter", "xml", pack));
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            // Only start tags named item count. Closing tags, text and other tags are skipped.
            if (event != XmlPullParser.START_TAG || !"item".equals(parser.getName())) {
                continue;
            }
            String name = parser.getAttributeValue(null, "drawable");
            // An item with no drawable attribute gets id 0, and so is skipped like a drawable the
            // pack lacks.
            int id = name == null ? 0 : resources.getIdentifier(name, "drawable", pack);
            if (id != 0) {
                // The component attribute is stored as read and may be null. Entries are appended,
                // so calling parse again adds them a second time.
                entries.add(new IconPackEntry(parser.getAttributeValue(null, "component"), name, resources.getDrawable(id, null)));
            }
        }
        parser.close();
    }

    public ArrayList<IconPackEntry> getEntries() {
        // Returns the live list, not a copy.
        return entries;
    }
}
