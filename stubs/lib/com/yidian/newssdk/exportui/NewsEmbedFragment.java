// Stand-in for the Yidian news SDK's embeddable fragment, which no registry serves; used only as a
// field type.
package com.yidian.newssdk.exportui;

public class NewsEmbedFragment extends androidx.fragment.app.Fragment {
}
