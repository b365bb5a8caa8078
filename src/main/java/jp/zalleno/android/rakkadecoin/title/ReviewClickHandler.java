package jp.zalleno.android.rakkadecoin.title;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import org.cocos2d.nodes.c;

final class ReviewClickHandler implements DialogInterface.OnClickListener {
  final ReviewRequestTask reviewRequest;
  
  ReviewClickHandler(ReviewRequestTask reviewRequest) {
    this.reviewRequest = reviewRequest;
  }
  
  @Override
  public final void onClick(DialogInterface arg0, int arg1) {
    c.i();
    Uri uri = Uri.parse("market://details?id=" + c.b().getPackageName());
    
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    
    c.i();
    c.b().startActivity(intent);
  }
}
