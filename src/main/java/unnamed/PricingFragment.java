/*
 * Shows the pricing screen from fragment_pricing; its one button, found as pricePolicy, hands
 * control to the Sub_More activity for the policy details.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.elneno.Activity.Sub_More;
import com.elneno.R;

public class PricingFragment extends Fragment {
    public Button policyButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View pricingView = inflater.inflate(R.layout.fragment_pricing, container, false);

        // Looked up on the newly inflated view, since the fragment's view is not yet attached
        // while onCreateView runs.
        policyButton = pricingView.findViewById(R.id.pricePolicy);
        policyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sub_More shows its Price & Policy page for the extra "1" = "price".
                startActivity(new Intent(getActivity(), Sub_More.class).putExtra("1", "price"));
            }
        });

        // Returned unattached; the fragment manager places it in container.
        return pricingView;
    }
}
