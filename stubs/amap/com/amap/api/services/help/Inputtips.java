// Stand-in for the AMap search SDK (not served by the registry): place search is a server's service, so the places
// are the ones a test's or the start command's own call lists (Inputtips.setPlaces); a search answers, on the main
// thread, those whose name or address holds the keyword.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {

    /** The search service's success code. */
    private static final int SUCCESS = 1000;

    private static volatile List<Tip> places = new ArrayList<>();

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    /** For tests and the start command: the places that searches can find. */
    public static void setPlaces(List<Tip> tips) {
        places = new ArrayList<>(tips);
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        final List<Tip> found = new ArrayList<>();
        // The query's city is never applied, so any listed place can match; AMap's search takes
        // the city into account.
        String keyword = query.getKeyword();
        for (Tip tip : places) {
            if ((tip.getName() != null && tip.getName().contains(keyword))
                    || (tip.getAddress() != null && tip.getAddress().contains(keyword))) {
                found.add(tip);
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onGetInputtips(found, SUCCESS);
            }
        });
    }
}
