package unnamed;

import android.os.Bundle;

/**
 * A knowledge or road test: the practice test screen run on test_id2 in the language userTestType.
 */
public class PracticeQuizFragment extends PracticeTestFragment {

    /**
     * Hands the arguments on under the names that PracticeTestFragment reads.
     */
    @Override
    public void setArguments(Bundle bundle) {
        Bundle arguments = new Bundle();
        arguments.putString("test_id", bundle.getString("test_id2"));
        arguments.putString("testLanguage", bundle.getString("userTestType"));
        super.setArguments(arguments);
    }
}
