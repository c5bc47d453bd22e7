/*
 * Checks ChainDeepLinks' two URI helpers: buildBindChainUri puts the chain name and page into the
 * query of a bindChain URI, and appendParams merges a map of parameters into an existing URI.
 */
package com.seldetia.app.api;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

/** bindChain links: a page parameter already present is replaced in place, a missing one is appended. */
@RunWith(RobolectricTestRunner.class)
public class ChainDeepLinksTest {

    @Test
    public void bindChainLinkNamesChainAndPage() {
        Uri uri = ChainDeepLinks.buildBindChainUri("conflux", "3", "0");
        assertEquals("bindChain", uri.getHost());
        assertEquals("conflux", uri.getQueryParameter("name"));
        assertEquals("3", uri.getQueryParameter("from_page"));
    }

    @Test
    public void presentParameterIsReplacedAndMissingOneAppended() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("from_page", "2");
        params.put("extra_request_code", "7");
        Uri uri = ChainDeepLinks.INSTANCE.appendParams(Uri.parse("seldetia://bindChain?from_page=1&name=x"), params);
        // from_page keeps its first position with the new value 2, name stays where it was, and
        // extra_request_code goes last; the LinkedHashMap keeps the appended order predictable.
        assertEquals("seldetia://bindChain?from_page=2&name=x&extra_request_code=7", uri.toString());
    }
}
