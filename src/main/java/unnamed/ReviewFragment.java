package unnamed;

/**
 * The knowledge tests (type "0") or road tests (type "1") of one language: the practice list
 * asked for that type.
 */
public class ReviewFragment extends PracticeStepFragment {

    @Override
    public String requestData() {
        return super.requestData() + "&type=" + getArguments().getString("type");
    }
}
