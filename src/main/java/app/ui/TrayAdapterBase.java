package app.ui;

// A recycler adapter with a selected position: selecting rebinds the old and the new item so only one shows as selected.
public abstract class TrayAdapterBase extends RecyclerAdapter {
    public boolean singleSelection;
    public int selectedPosition = -1;

    public void setSingleSelection(boolean singleSelection) {
        this.singleSelection = singleSelection;
    }

    public void setSelectedPosition(int position) {
        if (position >= 0 && position < getItemCount()) {
            notifyItemChanged(position);
        }
    }

    public void notifyItemSelected(int position) {
        if (this.singleSelection && this.selectedPosition != position) {
            setSelectedPosition(this.selectedPosition);
        }
        this.selectedPosition = position;
        setSelectedPosition(position);
    }
}
