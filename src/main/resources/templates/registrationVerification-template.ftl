<!DOCTYPE html>
<html>
<body>
	<img src="cid:attachment.jpg" alt="logo">
	<p>Hello ${name},</p>
	<p>Your verification code is <b>${token}</b>.</p>
</body>
</html>
