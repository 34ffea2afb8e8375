/*
 * Passes "Situations.proxy" to the SimpleTextSource constructor and creates its own
 * SituationRepository on construction.
 */
package com.ls.locker.domain.situation;

import com.ls.locker.database.SituationRepository;
import com.ls.text.SimpleTextSource;

public final class SituationProxy extends SimpleTextSource {
    private SituationRepository proxy = new SituationRepository();

    public SituationProxy() {
        super("Situations.proxy");
    }
}
